// adjust_group.js
