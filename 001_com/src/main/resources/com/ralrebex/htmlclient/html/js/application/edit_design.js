// edit_design.js
