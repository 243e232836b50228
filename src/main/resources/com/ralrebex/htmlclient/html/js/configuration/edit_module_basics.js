// edit_module_basics.js
