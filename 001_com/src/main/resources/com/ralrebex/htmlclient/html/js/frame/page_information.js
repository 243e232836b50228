// page_information.js
