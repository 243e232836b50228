// colorize.js
