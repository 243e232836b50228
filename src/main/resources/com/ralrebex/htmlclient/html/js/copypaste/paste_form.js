$('.paste-form .paste-input').last().append('<br/><textarea name="copypaste_input" rows="10" cols="80"></textarea>');
