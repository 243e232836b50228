// edit_attribute_page.js
