// guiListeners.js
