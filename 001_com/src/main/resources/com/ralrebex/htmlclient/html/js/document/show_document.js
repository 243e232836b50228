// show_document.js
