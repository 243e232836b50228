// types.js
