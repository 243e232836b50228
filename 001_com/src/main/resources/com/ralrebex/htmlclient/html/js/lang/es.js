// es.js
