// project_changes.js
