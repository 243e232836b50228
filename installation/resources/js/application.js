/* RalreBex installation: the desktop program recognises its installation folder by this file (FindWorkingDir). */
