// edit_view.js
