// dragdrop_common.js
