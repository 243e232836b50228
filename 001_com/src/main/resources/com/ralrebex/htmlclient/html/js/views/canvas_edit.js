// canvas_edit.js
