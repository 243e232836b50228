// end_of_body_update.js
