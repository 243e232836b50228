// config_user_options.js
