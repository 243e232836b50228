// value_list.js
