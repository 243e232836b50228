// menuListener.js
