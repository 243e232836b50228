// change_storage.js
