// input_validation.js
