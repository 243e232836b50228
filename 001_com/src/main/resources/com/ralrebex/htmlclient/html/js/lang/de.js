// de.js
