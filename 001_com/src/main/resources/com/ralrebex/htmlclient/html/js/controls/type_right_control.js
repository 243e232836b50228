// type_right_control.js
