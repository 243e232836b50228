// add_example.js
