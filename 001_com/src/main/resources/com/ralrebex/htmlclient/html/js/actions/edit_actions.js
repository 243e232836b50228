// edit_actions.js
