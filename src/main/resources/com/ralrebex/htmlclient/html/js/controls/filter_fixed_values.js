// filter_fixed_values.js
