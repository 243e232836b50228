// end_of_body_resize.js
