// login_failed.js
