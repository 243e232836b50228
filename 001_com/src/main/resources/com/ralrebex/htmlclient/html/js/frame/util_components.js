// util_components.js
