// dragdrop_order_common.js
