// start_of_body_common.js
