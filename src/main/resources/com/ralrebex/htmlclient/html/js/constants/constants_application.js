// constants_application.js
