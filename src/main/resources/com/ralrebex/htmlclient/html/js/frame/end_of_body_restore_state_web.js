// end_of_body_restore_state_web.js
