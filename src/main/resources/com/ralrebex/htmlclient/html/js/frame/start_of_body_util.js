// start_of_body_util.js
