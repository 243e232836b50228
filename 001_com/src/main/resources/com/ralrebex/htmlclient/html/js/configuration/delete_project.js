// delete_project.js
