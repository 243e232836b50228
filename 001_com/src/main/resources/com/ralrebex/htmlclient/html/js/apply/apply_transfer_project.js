// apply_transfer_project.js
