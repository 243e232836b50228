// dragdrop_groups.js
