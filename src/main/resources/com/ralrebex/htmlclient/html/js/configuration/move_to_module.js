// move_to_module.js
