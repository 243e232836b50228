/* Saving from grid and table views goes through the page scripts (save/*.js); the grid selection is read with getSelectedCellsAsText. */
