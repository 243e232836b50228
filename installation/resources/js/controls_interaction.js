/* Controls (ranges, unions, display): their scripts come with the page (controls/*.js). */
