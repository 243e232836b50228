// en.js
