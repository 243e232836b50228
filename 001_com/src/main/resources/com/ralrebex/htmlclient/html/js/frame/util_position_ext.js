// util_position_ext.js
