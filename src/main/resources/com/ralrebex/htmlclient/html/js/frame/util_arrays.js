// util_arrays.js
