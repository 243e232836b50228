// dragdrop_order.js
