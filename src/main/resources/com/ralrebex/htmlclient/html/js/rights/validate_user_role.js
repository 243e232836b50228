// validate_user_role.js
