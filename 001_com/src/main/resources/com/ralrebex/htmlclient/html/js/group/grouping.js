// grouping.js
