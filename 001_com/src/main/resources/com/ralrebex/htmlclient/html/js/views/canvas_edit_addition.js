// canvas_edit_addition.js
