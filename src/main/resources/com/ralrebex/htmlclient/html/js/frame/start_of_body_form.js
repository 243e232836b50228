// start_of_body_form.js
