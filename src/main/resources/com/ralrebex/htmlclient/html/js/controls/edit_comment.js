// edit_comment.js
/* the comment form is sent as the program's other forms are */
$('#comment_text').closest('form').find('input[type="submit"]').click(function() {
	return submitPost($(this));
});
