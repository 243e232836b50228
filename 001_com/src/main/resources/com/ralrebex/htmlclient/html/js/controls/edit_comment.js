// edit_comment.js
