// import_into_project.js
