// validate_user.js
