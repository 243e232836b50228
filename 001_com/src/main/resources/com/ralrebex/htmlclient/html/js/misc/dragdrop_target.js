// dragdrop_target.js
