// util_images.js
